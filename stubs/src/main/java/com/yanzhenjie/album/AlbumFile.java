// Stand-in for Album's AlbumFile: a picked file.
package com.yanzhenjie.album;

public class AlbumFile {

    private final String path;

    public AlbumFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
