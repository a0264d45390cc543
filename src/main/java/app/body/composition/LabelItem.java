/*
 * Mutable pair of an integer key and a text label, set by the constructor and readable or
 * replaceable through public fields or accessors.
 */
package app.body.composition;

public class LabelItem {

    public int key;

    public String label;

    public LabelItem(int k, String l) {
        this.key = k;
        this.label = l;
    }

    public int getKey() {
        return this.key;
    }

    public String getLabel() {
        return this.label;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
