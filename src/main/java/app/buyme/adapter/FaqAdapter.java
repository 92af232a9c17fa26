/*
 * Feeds an expandable list in which each Faq is a group showing its question and has exactly one
 * child showing its answer. Group and child lookups both index the same faqs list by group
 * position, so the child position never selects data. Header rows swap between an up and a down
 * arrow from the isExpanded flag, and both kinds of row reuse convertView when the list supplies
 * one.
 */
package app.buyme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelor.R;
import com.obmelor.models.Faq;

import java.util.List;

/**
 * A custom adapter to hold FAQ. It has been used to show faq question
 * in a list and after select a particular question, it shows answer
 * of that question. It is customized version of expandable list view
 */
public class FaqAdapter extends BaseExpandableListAdapter {

    public final Context context;

    public final List<Faq> faqs;

    public FaqAdapter(Context context, List<Faq> faqs) {
        this.context = context;
        this.faqs = faqs;

    }


    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final Faq faq = getChild(groupPosition, childPosition);

        // Inflation happens only for a new row; a reused row keeps its layout and only has its
        // text replaced.
        if (convertView == null) {
            LayoutInflater infalInflater = LayoutInflater.from(this.context);
            convertView = infalInflater.inflate(R.layout.item_faq_list_content, null);
        }

        TextView txtListChild = (TextView) convertView.findViewById(R.id.txt_content);

        txtListChild.setText(faq.getAnswer());
        return convertView;
    }

    @Override
    public int getGroupCount() {
        return faqs.size();
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final Faq faq = getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = LayoutInflater.from(this.context);
            convertView = infalInflater.inflate(R.layout.item_faq_list_header, null);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.txt_header);
        ImageView arrowView = (ImageView) convertView.findViewById(R.id.img_arrow);

        textView.setText(faq.getQuestion());

        // The arrow is set in both branches because a reused header view may still show the other
        // direction.
        if (isExpanded) {
            arrowView.setImageDrawable(context.getResources().getDrawable(R.drawable.up_arrow));
        } else {
            arrowView.setImageDrawable(context.getResources().getDrawable(R.drawable.down_arrow));
        }
        return convertView;
    }

    @Override
    public Faq getChild(int groupPosition, int childPosititon) {
        // childPosition is ignored; with one child per group, the answer always comes from the
        // group's own Faq.
        return faqs.get(groupPosition);
    }

    @Override
    public Faq getGroup(int groupPosition) {
        return faqs.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions and are not tied to a Faq, which fits hasStableIds returning false.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each question has exactly one answer row.
        return 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
