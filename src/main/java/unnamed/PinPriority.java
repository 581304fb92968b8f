package unnamed;

/** How much a pin matters; the ordinal is the severity, LOW first. */
public enum PinPriority {
    LOW,
    MEDIUM,
    HIGH
}
