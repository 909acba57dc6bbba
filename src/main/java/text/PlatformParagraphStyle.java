/*
 * Immutable value holding two paragraph settings, a font-padding flag and an emoji support match
 * code, with equality and hashing over both; every constructor ends up setting the same two final
 * fields, and merging prefers the incoming style whole.
 */
package text;

public final class PlatformParagraphStyle {
    public static final Companion Companion = new Companion(null);
    private static final PlatformParagraphStyle DEFAULT = new PlatformParagraphStyle();
    private final boolean includeFontPadding;
    private final int emojiSupportMatch;

    /**
     * Only includeFontPadding is chosen here; emojiSupportMatch takes the same value the
     * no-argument constructor uses.
     */
    public PlatformParagraphStyle(boolean includeFontPadding) {
        this.includeFontPadding = includeFontPadding;
        this.emojiSupportMatch = EmojiSupportMatch.b.b();
    }

    /**
     * Routes through the marker overload with a null marker, so the style starts with font padding
     * off.
     */
    public PlatformParagraphStyle() { this(EmojiSupportMatch.b.b(), /* includeFontPadding = */ false, null); }

    private PlatformParagraphStyle(int emojiSupportMatch, boolean includeFontPadding) {
        this.includeFontPadding = includeFontPadding;
        this.emojiSupportMatch = emojiSupportMatch;
    }

    /**
     * The marker argument is ignored; it only makes this signature distinct from the private one.
     */
    public PlatformParagraphStyle(int emojiSupportMatch, boolean includeFontPadding, J6.h_2 defaultConstructorMarker) {
        this(emojiSupportMatch, includeFontPadding);
    }

    public final int getEmojiSupportMatch() {
        return emojiSupportMatch;
    }

    public final boolean getIncludeFontPadding() {
        return includeFontPadding;
    }

    /**
     * No field-by-field merge: a non-null argument replaces this style outright, and null keeps
     * this one.
     */
    public final PlatformParagraphStyle mergeWith(PlatformParagraphStyle platformParagraphStyle) {
        return platformParagraphStyle != null ? platformParagraphStyle : this;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlatformParagraphStyle)) {
            return false;
        }
        PlatformParagraphStyle platformParagraphStyle = (PlatformParagraphStyle) obj;
        return this.includeFontPadding == platformParagraphStyle.includeFontPadding && EmojiSupportMatch.g(this.emojiSupportMatch, platformParagraphStyle.emojiSupportMatch);
    }

    public int hashCode() {
        return (Boolean.hashCode(this.includeFontPadding) * 31) + EmojiSupportMatch.h(this.emojiSupportMatch);
    }

    public String toString() {
        return "PlatformParagraphStyle(includeFontPadding=" + this.includeFontPadding + ", emojiSupportMatch=" + EmojiSupportMatch.i(this.emojiSupportMatch) + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(J6.h_2 defaultConstructorMarker) {
            this();
        }
    }
}
