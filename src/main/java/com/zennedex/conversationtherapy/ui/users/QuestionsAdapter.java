/*
 * An ArrayAdapter over question labels. Each constructor turns the string resource ids into text
 * and adds it as an item. Parallel arrays give each row its label id, icon and checked state.
 * getView reuses rows through a QuestionsHolder kept in the view's tag, and selection is flipped
 * with toogleSelection and read with getSelected.
 */
package com.zennedex.conversationtherapy.ui.users;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennedex.conversationtherapy.R;

public class QuestionsAdapter extends ArrayAdapter<String> {
    private int[] questions;
    private int[] images;
    private boolean[] selected;

    public QuestionsAdapter(Context context, int questionsRes, int[] questions, int[] images) {
        super(context, questionsRes);
        this.questions = questions;
        addStrings(questions);
        this.images = images;
        // With the first constructor every question starts selected, and the selected array has
        // one entry per question.
        selected = new boolean[questions.length];
        for (int i = 0; i < questions.length; i++) {
            selected[i] = true;
        }
    }

    public QuestionsAdapter(Context context, int questionsRes, int[] questions, int[] images, boolean[] selected) {
        super(context, questionsRes);
        this.questions = questions;
        addStrings(questions);
        this.images = images;
        // Keeps the caller's array itself, so toogleSelection changes it in place.
        this.selected = selected;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView;
        QuestionsHolder questionsHolder;
        // A recycled row already carries its holder in the tag, so no view lookups are repeated.
        if (convertView != null) {
            rootView = convertView;
            questionsHolder = (QuestionsHolder) rootView.getTag();
        } else {
            rootView = View.inflate(getContext(), R.layout.questions_list_item, null);
            questionsHolder = new QuestionsHolder(rootView);
            rootView.setTag(questionsHolder);
        }
        // questions, images and selected are indexed by position, so each must be at least as long
        // as the item count.
        questionsHolder.tvName.setText(getContext().getString(questions[position]));
        questionsHolder.ivIcon.setImageResource(images[position]);
        questionsHolder.cbSelected.setChecked(selected[position]);
        // The checkbox's tag is this adapter, which gives any handler on it access to getSelected
        // and toogleSelection.
        questionsHolder.cbSelected.setTag(this);

        return rootView;
    }

    private void addStrings(int[] questions) {
        for (int id : questions) {
            add(getContext().getString(id));
        }
    }

    public boolean[] getSelected() {
        return selected;
    }

    public void toogleSelection(int position) {
        // Flips a single flag without calling notifyDataSetChanged; the row shows the new state
        // the next time it is bound.
        selected[position] = !selected[position];
    }


    public static class QuestionsHolder {
        public ImageView ivIcon;
        public TextView tvName;
        public CheckBox cbSelected;
        public View rootView;

        /**
         * Looks up the three row views once per inflated row.
         */
        public QuestionsHolder(View view) {
            this.rootView = view;
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.question_name);
            cbSelected = view.findViewById(R.id.cb_question_selected);
        }
    }
}
