package core;

/** The text that Strings.postAction records with an action. */
public final class ActionTarget {

    public String text;

    public ActionTarget withText(String text) {
        this.text = text;
        return this;
    }
}
