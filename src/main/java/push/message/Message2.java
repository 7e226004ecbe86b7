/*
 * Holder for an assembled message: the fragment id it came from and its UTF-8 text, which Notifier
 * splits on '|'.
 */
package push.message;

/**
 * id1|标题|内容|链接
 */
public class Message2 {

    private String id;

    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
