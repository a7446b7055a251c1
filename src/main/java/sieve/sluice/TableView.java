package sieve.sluice;

/**
 * A view of a table: named fields and records of values, read by field names and record numbers.
 * A view may read from source views and listens to them.
 */
public interface TableView extends TableViewListener {
    /**
     * The table this view shows.
     */
    public TableView table() throws NoSourceException;

    /**
     * Like table, getFieldNames and getRecordCount, this throws NoSourceException when the view
     * reads from a source view and has none.
     */
    public TableDescriptor getTableDescriptor() throws NoSourceException;

    public String[] getFieldNames() throws NoSourceException;

    /**
     * @exception InterchangeException when the view has no field of that name
     */
    public FieldDescriptor getFieldDescriptor(String fieldName) throws InterchangeException;

    public int getRecordCount() throws NoSourceException;

    /**
     * The values of the named fields in count records from startRecord, a row per record and a
     * column per field in the order asked.
     * @exception InterchangeException when the view has no field of one of the names
     */
    public Object[][] get(String[] fields, int startRecord, int count) throws InterchangeException;

    /**
     * As get(fields, startRecord, count), from startRecord to the last record.
     */
    public Object[][] get(String[] fields, int startRecord) throws InterchangeException;

    /**
     * Each listener added here gets tableViewChanged after the view's records change.
     */
    public void addTableViewListener(TableViewListener tvl);

    public void removeTableViewListener(TableViewListener tvl);

    /**
     * @exception TooManySourcesException when the view takes no more sources
     */
    public void addSourceView(TableView tv) throws TooManySourcesException;

    public void removeSourceView(TableView tv);
}
