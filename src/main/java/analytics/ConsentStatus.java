package analytics;

// Where a consent setting came from, written as one character in the consent string.
public enum ConsentStatus {
    TCF('T'),
    API('A'),
    MANIFEST('M'),
    INITIALIZATION('I'),
    /**
     * UNSET is '-', the one value that is not a letter.
     */
    UNSET('-');

    private final char value;

    ConsentStatus(char value) {
        this.value = value;
    }

    public char getValue() {
        return value;
    }
}
