package com.renmenex.myshopi.help_and_feedback.items;

import com.renmenex.myshopi.common.material_list.items.DetailItem;

/**
 * Represents an item in the help and feedback page
 */
public class HelpAndFeedbackItem extends DetailItem {

    private int type;

    public HelpAndFeedbackItem(int type, String title, String subtitle, int id){
        super(title, subtitle, id);
        this.type = type;
    }

    public int getHelpAndFeedbackType(){
        return type;
    }

}
