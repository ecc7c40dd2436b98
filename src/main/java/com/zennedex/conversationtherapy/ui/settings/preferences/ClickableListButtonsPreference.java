/*
 * A multi-choice preference shown as a set of checkboxes, each tied by position to one list entry.
 * Selection flags live in a ListValuesHelper: onSetInitialValue and setValue fill them from the
 * stored string, binding pushes them into the checkboxes, and the built-in checkbox listener
 * updates them. Each such change stores the selected entry values as the preference value,
 * rebuilds the summary and copies the first ten flags onto a user record in the database.
 * setViewIds and a lifecycle listener must both be in place before binding for the checkboxes to
 * be wired.
 */
package com.zennedex.conversationtherapy.ui.settings.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceViewHolder;

import com.zennedex.conversationtherapy.ConversationApplication;
import com.zennedex.conversationtherapy.model.database.dao.DaoSession;
import com.zennedex.conversationtherapy.model.database.dao.Users;
import com.zennedex.conversationtherapy.util.PrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 * Preference that contains several flags.
 */

public class ClickableListButtonsPreference extends ListPreference implements ValueSetter {
    public static final String DEFAULT_SEPARATOR = "";

    private ArrayList<CheckBox> mViews;
    private ListValuesHelper mListValuesHelper;
    private Handler mHandler = new Handler();
    private List<Integer> VIEW_ID;
    private List<Integer> TEXT_VIEW_ID;
    private PreferenceLifecycleListener mListener;
    private View.OnTouchListener mItemListener;

    //region CONSTRUCT

    public ClickableListButtonsPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mViews = new ArrayList<>();

        // Sized to the entry count, so the entries must already be set by the attributes. Helper
        // indices follow entry order.
        mListValuesHelper = new ListValuesHelper(getEntries().length);
    }

    public ClickableListButtonsPreference(final Context context) {
        this(context, null);
    }
    //endregion

    public void setViewIds(Integer[] viewIds, Integer[] textViewIds) {
        // Position i in viewIds is the checkbox for entry i. textViewIds, when given, follows the
        // same order and lets a label toggle its checkbox.
        VIEW_ID = Arrays.asList(viewIds);
        if (textViewIds != null)
            TEXT_VIEW_ID = Arrays.asList(textViewIds);
    }

    public void setOnItemClick(View.OnTouchListener l) {
        mItemListener = l;
    }

    @Override
    public void setValue() {
        // Takes the PrefUtil value for the key, falling back to the current value, then rebuilds
        // the flags from the default SharedPreferences under the same key.
        setValue(PrefUtil.getStringValue(getKey(), getValue()));
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        final String persistedString = sharedPreferences.getString(getKey(), getValue());
        CharSequence[] array = ListValuesHelper.unpack(persistedString);
        mListValuesHelper.restoreCheckedEntries(getEntryValues(), array);
    }

    @Override
    public void setListener(PreferenceLifecycleListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(final PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        mViews.clear();
        // Without a lifecycle listener, no checkbox is found, wired or bound.
        if (mListener == null) {
            return;
        }
        mListener.onPreferenceViewBind(holder.itemView, getKey(), this);

        for (int i = 0; i < VIEW_ID.size(); i++) {
            CheckBox b = holder.itemView.findViewById(VIEW_ID.get(i));
            mViews.add(b);
            // Set before this pass attaches any listener, so restoring the state does not trigger
            // a save. Selected entries show their parent at full opacity and the others at 0.25.
            b.setChecked(mListValuesHelper.isItemSelected(i));
            ((View) b.getParent()).setAlpha(mListValuesHelper.isItemSelected(i) ? 1.f : 0.25f);
            // When a touch listener is given, the flag, alpha and save handling below is not
            // attached to this checkbox.
            if (mItemListener != null) {
                b.setOnTouchListener(mItemListener);
            } else {
                b.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                        ((View) buttonView.getParent()).setAlpha(isChecked ? 1.f : 0.25f);
                        // Maps the checkbox id back to its entry position through VIEW_ID. An id
                        // that is not in that list gives -1.
                        mListValuesHelper.onClick(getIndexId(buttonView.getId()), isChecked);
                        // The save is posted to the row view, so it runs after this change
                        // callback returns.
                        holder.itemView.post(new Runnable() {
                            @Override
                            public void run() {
                                saveValues();
                            }
                        });
                    }
                });
                if (TEXT_VIEW_ID != null) {
                    holder.itemView.findViewById(TEXT_VIEW_ID.get(i)).
                            setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Flipping the checkbox fires the listener above, so a label
                                    // tap saves the same way a checkbox tap does.
                                    b.setChecked(!b.isChecked());
                                }
                            });
                }
            }
        }

        bindValues();
    }

    private void saveValues() {
        List<CharSequence> listValues = new ArrayList<>();

        // Values are collected in entry order. With no entry values, the value and summary stay as
        // they were, but the database update still runs.
        CharSequence[] entryValues = getEntryValues();
        if (entryValues != null) {
            for (int i = 0; i < entryValues.length; i++) {
                if (mListValuesHelper.isItemSelected(i)) {
                    listValues.add((String) entryValues[i]);
                }
            }

            setValue(ListValuesHelper.join(listValues, DEFAULT_SEPARATOR));
            setSummary(ListValuesHelper.prepareSummary(listValues, getEntries(), getEntryValues()));
        }

        DaoSession daoSession = ConversationApplication.getInstance().getDaoSession();
        // Loads the user with id 1 and maps flags 0 to 9, in order, onto ten fields. The list
        // therefore needs at least ten entries, and that row must exist.
        Users user = daoSession.getUsersDao().load(1L);
        user.setDescribe(mListValuesHelper.isItemSelected(0));
        user.setDefine(mListValuesHelper.isItemSelected(1));
        user.setRemember(mListValuesHelper.isItemSelected(2));
        user.setDecide(mListValuesHelper.isItemSelected(3));
        user.setFeel(mListValuesHelper.isItemSelected(4));
        user.setInfer(mListValuesHelper.isItemSelected(5));
        user.setPredict(mListValuesHelper.isItemSelected(6));
        user.setNarrate(mListValuesHelper.isItemSelected(7));
        user.setEvaluate(mListValuesHelper.isItemSelected(8));
        user.setBrainstorm(mListValuesHelper.isItemSelected(9));
        daoSession.getUsersDao().update(user);
    }

    private void bindValues() {
        for (int i = 0; i < mViews.size(); i++) {
            mViews.get(i).setChecked(mListValuesHelper.isItemSelected(i));
        }
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    @Override
    protected Object onGetDefaultValue(final TypedArray a, final int index) {
        return a.getTextArray(index);
    }

    @Override
    protected void onSetInitialValue(final boolean restoreValue, final Object defaultValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Order of precedence: a string already stored under the key, then the default array, then
        // no selection.
        final String persistedString = sharedPreferences.getString(this.getKey(), null);

        final CharSequence[] array;
        if (persistedString != null) {
            array = ListValuesHelper.unpack(persistedString);
        } else if (defaultValue == null) {
            array = new CharSequence[0];
        } else {
            array = (CharSequence[]) defaultValue;
        }

        final String value = ListValuesHelper.join(Arrays.asList(array), DEFAULT_SEPARATOR);
        final String restoredValue = restoreValue ? getPersistedString(value) : value;
        mListValuesHelper.restoreCheckedEntries(getEntryValues(), array);

        setValueAndEvent(restoredValue);
    }

    private boolean setValueAndEvent(final String value) {
        // The change listener receives the unpacked array, not the string. The value is applied
        // only if the listener accepts it, and with no listener set, androidx accepts it.
        if (callChangeListener(ListValuesHelper.unpack(value))) {
            setValue(value);
            return true;
        }

        return false;
    }

    private int getIndexId(int id) {
        return VIEW_ID.indexOf(id);
    }
}
