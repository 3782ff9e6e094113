/*
 * Holds rows of string cells and converts them to and from comma-separated text, with double-quote
 * quoting and a doubled quote as the escape. readLimited looks at what starts at the current
 * LookaheadReader position and picks a case. readField collects one field until a field ending,
 * the raw separator or end of input, and reports a separator ending back through separatorEnded.
 * addValue always appends to the last row, so addRow leaves a fresh empty row. writeTo joins cells
 * with the separator and rows with the first line ending.
 */
package unnamed;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * An enhanced {@link List}-of-{@link List}-of-{@link String}s for reading and writing (comma-separated value
 * files)
 */
public class CsvTable {

	private final List rows;
	/**
	 * Order matters: findMatchingToken takes the first match, and writeTo uses element 0 as the
	 * row separator.
	 */
	private final List lineEndings;
	private String separator;
	private String quote;
	/**
	 * Inside a quoted field, two quotes stand for one literal quote.
	 */
	private String escapedQuote;
	/**
	 * Whether the last field read ended at a separator.
	 */
	private boolean separatorEnded;

	public CsvTable()
	{
		this.rows = new ArrayList();
		this.lineEndings = CollectionUtils.listOf("\r\n", "\n", "\r");
		this.separator = ",";
		this.quote = "\"";
		this.escapedQuote = quote + quote;

		final String lineSeparator = System.getProperty("line.separator");
		// Moves the platform separator to the front without duplicating it, e.g. "\n" gives "\n",
		// "\r\n", "\r".
		lineEndings.remove(lineSeparator);
		lineEndings.add(0, lineSeparator);
	}

	public CsvTable(File file) throws IOException
	{
		this();
		readFile(file);
	}

	public CsvTable(InputStream input) throws IOException
	{
		this();
		readStream(input);
	}

	/**
	 * Returns a String with the earliest matching token at the reader's location, or null if not found.
	 */
	private String findMatchingToken(LookaheadReader in, Collection tokens) throws IOException
	{
		// Returns the first match in iteration order; readLimited passes lists that keep CRLF ahead
		// of CR.
		for (Iterator iter = tokens.iterator(); iter.hasNext();) {
			final String current = (String) iter.next();
			if (in.startsWith(current)) {
				return current;
			}
		}
		return null;
	}

	private boolean needsQuoting(String str)
	{
		if (str.contains(quote) || str.contains(separator)) {
			return true;
		}

		for (Iterator iter = lineEndings.iterator(); iter.hasNext();) {
			if (str.contains((String) iter.next())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Goes in order through a list of tokens that each could end a field. If one matches at the current location,
	 * upon return it will be skipped and true will be returned.
	 */
	private boolean readField(StringBuilder field, LookaheadReader in, boolean quoted, Collection fieldEndings,
			String rawSeparator) throws IOException
	{
		boolean foundFieldEnding = false;
		separatorEnded = false;
		field.delete(0, field.length());
		while (true) {
			// Checked before the field endings, so in "a""b", the pair becomes one quote and the
			// field reads a"b. For quoted fields the endings are quote+line ending and the raw
			// separator is quote+separator.
			if (quoted && in.startsWith(escapedQuote)) {
				in.skip(escapedQuote.length());
				field.append(quote);
				continue;
			}
			String fieldEnding = findMatchingToken(in, fieldEndings);
			if (fieldEnding != null) {
				in.skip(fieldEnding.length());
				foundFieldEnding = true;
				break;
			}
			if (in.startsWith(rawSeparator)) {
				in.skip(rawSeparator.length());
				separatorEnded = true;
				break;
			}
			int c;
			// read returns -1 at end of input, which ends the field with neither flag set.
			if ((c = in.read()) > 0) {
				field.append((char) c);
			} else {
				break;
			}
		}

		// True only for a row ending; a separator ending is reported through separatorEnded
		// instead.
		return foundFieldEnding;
	}

	public int rowSize(int rowIndex)
	{
		return ((List) rows.get(rowIndex)).size();
	}

	public void startRow()
	{
		rows.add(new ArrayList());
	}

	public void addValue(int rowIndex, Object value)
	{
		// Creates the first row on demand, so values can be added before any startRow call.
		if (rows.isEmpty()) {
			startRow();
		}
		((List) rows.get(rowIndex)).add(value.toString());
	}

	public void addValue(Object value)
	{
		// Targets the last row; max gives index 0 for an empty table, which the call above then
		// creates.
		addValue(Math.max(0, rows.size() - 1), value);
	}

	public void addRow(Object... rowValues)
	{
		for (int i = 0; i < rowValues.length; i++) {
			addValue(rowValues[i]);
		}
		// Example: addRow("a","b") twice leaves rows [a,b],[a,b],[], which writeTo writes as
		// "a,b", line ending, "a,b", line ending.
		startRow();
	}

	public boolean isValidCell(int row, int col)
	{
		return row >= 0 && row < rowCount() && col >= 0 && col < rowSize(row);
	}

	public int rowCount()
	{
		return rows.size();
	}

	public String getCell(int row, int col)
	{
		return (String) ((List) rows.get(row)).get(col);
	}

	public void writeFile(File file) throws IOException
	{
		FileWriter writer = new FileWriter(file);
		try {
			writeTo(writer);
		} finally {
			writer.close();
		}
	}

	public void readFile(File file) throws IOException
	{
		readFileLimited(file, Integer.MAX_VALUE);
	}

	public void readFileLimited(File file, int maxRows) throws IOException
	{
		FileReader reader = new FileReader(file);
		try {
			readLimited(reader, maxRows);
		} finally {
			reader.close();
		}
	}

	public void readStream(InputStream stream) throws IOException
	{
		readFrom(new InputStreamReader(stream));
	}

	public void readFrom(Reader in) throws IOException
	{
		readLimited(in, Integer.MAX_VALUE);
	}

	public void readLimited(Reader in, int maxRows) throws IOException
	{
		// Copied so that the quoted endings built from it below are separate from the row endings.
		List unquotedFieldEndings = new ArrayList(lineEndings); // Clone
		String quotedSeparator = quote + separator;
		List quotedFieldEndings = new ArrayList();
		for (Iterator iter = unquotedFieldEndings.iterator(); iter.hasNext();) {
			quotedFieldEndings.add(quote + iter.next());
		}
		LookaheadReader reader = new LookaheadReader(in);
		StringBuilder field = new StringBuilder();
		// Set after a separator, so an empty last field of a row is still added.
		boolean fieldExpected = false;
		// The loop stops once rowCount exceeds maxRows or the input is used up.
		while (rowCount() <= maxRows && !reader.atEnd()) {
			String rowEnding = findMatchingToken(reader, unquotedFieldEndings);
			if (rowEnding != null) {
				reader.skip(rowEnding.length());
				// Example: "a,\n" ends the field "a" at the separator, so this adds "" and the row
				// is [a, ""].
				if (fieldExpected) {
					addValue("");
				}
				fieldExpected = false;
				startRow();
			} else if (reader.startsWith(separator)) {
				reader.skip(separator.length());
				// A separator at the start of a field means that field is empty: ",b" gives ["",
				// "b"].
				addValue("");
				fieldExpected = true;
			} else if (reader.startsWith(quote)) {
				reader.skip(quote.length());
				boolean foundRowEnding = readField(field, reader, true, quotedFieldEndings, quotedSeparator);
				int deletionBase;
				// At end of input a closing quote with nothing after it is read as text, so "abc"
				// yields abc" here, and the last quote is removed to give abc.
				if (!foundRowEnding && !separatorEnded && reader.atEnd() && field.substring(deletionBase = field.length() - quote.length()).equals(quote)) {
					field.delete(deletionBase, field.length()); // it was actually a closing quote
				}
				addValue(field.toString());
				fieldExpected = separatorEnded;
				if (foundRowEnding) {
					startRow();
				}
			} else {
				boolean foundRowEnding = readField(field, reader, false, unquotedFieldEndings, separator);
				addValue(field.toString());
				fieldExpected = separatorEnded;
				if (foundRowEnding) {
					startRow();
				}
			}
		}
		// A separator right before end of input still yields a trailing empty field.
		if (fieldExpected) {
			addValue("");
		}
	}

	public void writeTo(Writer out) throws IOException
	{
		boolean foundRow = false;
		for (Iterator iter = rows.iterator(); iter.hasNext();) {
			List row = (List) iter.next();
			if (foundRow) {
				// The line ending goes between rows, so none is written after the last row.
				out.write((String) lineEndings.get(0));
			} else {
				foundRow = true;
			}
			boolean foundColumn = false;
			for (Iterator cells = row.iterator(); cells.hasNext();) {
				final String value = (String) cells.next();
				if (foundColumn) {
					out.write(separator);
				} else {
					foundColumn = true;
				}
				// Cells containing a quote, the separator or any line ending are wrapped in
				// quotes.
				if (needsQuoting(value)) {
					out.write(quote);
					out.write(RandomUtils.escape(value, quote));
					out.write(quote);
				} else {
					out.write(value);
				}
			}
		}
	}

}
