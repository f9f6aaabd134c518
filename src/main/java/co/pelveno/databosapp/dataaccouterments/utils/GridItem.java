package co.pelveno.databosapp.dataaccouterments.utils;

/**
 * One home-screen tile: tb is the string resource of its icon, title its label (may be null).
 */
public class GridItem {

    public int tb;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
