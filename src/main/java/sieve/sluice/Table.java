package sieve.sluice;

/**
 * A TableView that holds its own records: fields are added to it and records appended.
 */
public interface Table extends TableView {
    /**
     * A field's position among those added is the index of its value in every record.
     */
    public void addField(FieldDescriptor fd) throws InterchangeException;

    /**
     * Appends records, each an array of values in the order of the fields.
     */
    public void append(Object[][] records) throws InterchangeException;
}
