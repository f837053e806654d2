package androidx.emoji2.text;

/** The text that Strings.postAction records with an action. */
public final class s_2 {

    public String text;

    public s_2 c(String text) {
        this.text = text;
        return this;
    }
}
