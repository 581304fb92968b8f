package unnamed;

/**
 * One destination inside a group row: its address (targetKey), host name (displayText), bytes
 * both ways and the company it belongs to (usageTag).
 */
public final class GroupEntry {
    public final String targetKey;
    public final String displayText;
    public final long sentBytes;
    public final long receivedBytes;
    public final String usageTag;

    public GroupEntry(String targetKey, String displayText, long sentBytes, long receivedBytes, String usageTag) {
        this.targetKey = targetKey;
        this.displayText = displayText;
        this.sentBytes = sentBytes;
        this.receivedBytes = receivedBytes;
        this.usageTag = usageTag;
    }
}
