/*
 * Keeps one selected flag per list entry, indexed by entry position, and converts between a list
 * of selected values and the single string stored for the preference. unpack and join split and
 * rebuild that string around DEFAULT_SEPARATOR. restoreCheckedEntries sets each flag by checking
 * whether its entry value appears among the unpacked values.
 */
package com.zennedex.conversationtherapy.ui.settings.preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ListValuesHelper {
    public static final String DEFAULT_SEPARATOR = "";

    //region FIELDS
    private boolean[] mEntryChecked;
    //endregion

    public ListValuesHelper(final int size) {
        mEntryChecked = new boolean[size];
    }

    public static CharSequence[] unpack(final CharSequence val) {
        final CharSequence[] result;
        // A null input, or a string equal to the separator itself, gives no values. Any other
        // input must be a String because of the cast below.
        if (val == null || DEFAULT_SEPARATOR.equals(val)) {
            result = new CharSequence[0];
        } else {
            result = ((String) val).split(DEFAULT_SEPARATOR);
        }

        return result;
    }

    public CharSequence[] getCheckedValues(final CharSequence val) {
        return unpack(val);
    }

    public static String join(Iterable<?> pColl, String separator) {
        Iterator<?> oIter;
        // A null or empty collection gives an empty string. For example, joining [a, b, c] with
        // "," gives "a,b,c".
        if (null == pColl || (!(oIter = pColl.iterator()).hasNext()))
            return "";

        StringBuilder oBuilder = new StringBuilder(String.valueOf(oIter.next()));
        while (oIter.hasNext())
            oBuilder.append(separator).append(oIter.next());

        return oBuilder.toString();
    }

    public static CharSequence prepareSummary(final List<CharSequence> values,
                                              final CharSequence[] entries,
                                              final CharSequence[] entryValues) {
        List<CharSequence> checkedEntries = new ArrayList<>();

        int i = 0;
        // Walks entryValues rather than values, so the summary follows entry order. The entries
        // must be at least as long as entryValues.
        for (CharSequence value : entryValues) {
            if (values.contains(value)) {
                checkedEntries.add((String) entries[i]);
            }

            i++;
        }
        return join(checkedEntries, DEFAULT_SEPARATOR);
    }

    public void restoreCheckedEntries(CharSequence[] entryValues,
                                      CharSequence[] array) {
        // A null array leaves the flags as they were. Otherwise each flag for an entry value is
        // overwritten, and entryValues must not be longer than the flag array.
        if (array != null) {
            List values = Arrays.asList(array);

            for (int i=0; i< entryValues.length ; ++i){
                CharSequence entry = entryValues[i];
                mEntryChecked[i] = values.contains(entry);
            }
        }
    }

    public void onClick(final int which, final boolean val) {
        mEntryChecked[which] = val;
    }

    public boolean isItemSelected(final int which) {
        return mEntryChecked[which];
    }

    public boolean[] getValuesList(){
        return mEntryChecked;
    }
}
