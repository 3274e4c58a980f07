/*
 * A mutable bean whose fields stay null until set; of the three, only url can be read back.
 */
package unnamed;

/** A link that a web page hands to the app: its title, address and icon. */
public class LinkItem {

    private String title;
    private String url;
    private String icon;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
