/*
 * Plain holders nested three deep. Each keeps the exact list passed to its constructor and has no
 * setters, so contents can change afterwards only through those lists.
 */
package com.welriro.dev6.apl_sales_support.pojos;

import java.util.ArrayList;

/**
 * One FAQ section: its name and its questions, each question with its answers.
 */
public class Module {

    String pName;
    /**
     * The getter returns this same list, so a caller who adds to it changes the Module.
     */
    ArrayList<Questions> mSubCategoryList;

    public Module(String pName, ArrayList<Questions> mSubCategoryList) {
        this.pName = pName;
        this.mSubCategoryList = mSubCategoryList;
    }

    public String getpName() {
        return pName;
    }

    public ArrayList<Questions> getmSubCategoryList() {
        return mSubCategoryList;
    }

    public static class Questions {

        String pSubCatName;
        ArrayList<Answers> mItemListArray;

        public Questions(String pSubCatName, ArrayList<Answers> mItemListArray) {
            this.pSubCatName = pSubCatName;
            this.mItemListArray = mItemListArray;
        }

        public String getpSubCatName() {
            return pSubCatName;
        }

        public ArrayList<Answers> getmItemListArray() {
            return mItemListArray;
        }

        /**
         * Holds one answer text; being static, it can be built without a Questions instance.
         */
        public static class Answers {

            String itemName;

            public Answers(String itemName) {
                this.itemName = itemName;
            }

            public String getItemName() {
                return itemName;
            }
        }
    }
}
