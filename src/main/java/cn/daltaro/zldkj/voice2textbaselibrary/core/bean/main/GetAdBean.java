/*
 * Banner ad holder with a type, a picture URL and a jump URL, each settable and readable.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

/**
 * 横幅广告
 */
public class GetAdBean {
    /**
     * id has a setter but no getter, so it can be set but not read back through this class.
     */
    private String id;
    private int type;
    private String pic_url;
    private String jump_url;

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
