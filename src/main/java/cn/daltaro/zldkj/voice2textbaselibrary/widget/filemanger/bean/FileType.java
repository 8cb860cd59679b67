/*
 * The kinds of entries in a file browser list: folders, music files and everything else.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget.filemanger.bean;

/**
 * 文件浏览器中条目的种类
 */
public enum FileType {
    directory,
    music,
    other
}
