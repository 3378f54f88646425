/*
 * Holds one dictionary list row: the word, its progress text such as "40 %", and the drawable
 * resource id of its picture, set and read through plain accessors.
 */
package com.melvozo.learn.german.trial;

public class DictView
{
    private String itemName;
    private String itemStat;
    private int pictID;

    public void setItemName(String itemName)
    {
        this.itemName = itemName;
    }

    public String getItemName()
    {
        return itemName;
    }

    public void setItemStat(String itemStat)
    {
        this.itemStat = itemStat;
    }

    public String getItemStat()
    {
        return itemStat;
    }

     public void setPictID(int pictID)
    {
        this.pictID = pictID;
    }

    public int getPictID()
    {
          return pictID;
    }
}
