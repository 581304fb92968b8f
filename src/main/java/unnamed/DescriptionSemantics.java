package unnamed;

/**
 * A semantics block, chosen by kind: 2 sets the content description to the text, 11 (ScrimHandler)
 * marks the test tags of the subtree as resource ids.
 */
public class DescriptionSemantics implements ArgCallback {
    public static final SemanticsKey CONTENT_DESCRIPTION = new SemanticsKey("ContentDescription");
    public static final SemanticsKey TEST_TAGS_AS_RESOURCE_ID = new SemanticsKey("TestTagsAsResourceId");

    public final String text;
    public final byte kind;

    public DescriptionSemantics(String text, byte kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver) {
        SemanticsConfig config = (SemanticsConfig) receiver;
        if (kind == 2) {
            config.props.put(CONTENT_DESCRIPTION, text);
        } else {
            config.props.put(TEST_TAGS_AS_RESOURCE_ID, Boolean.TRUE);
        }
        return EmptyResult.INSTANCE;
    }
}
