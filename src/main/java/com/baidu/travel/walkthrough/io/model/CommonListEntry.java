package com.baidu.travel.walkthrough.io.model;

/**
 * One row of a list page; DataPath names the data file that the row opens.
 */
public class CommonListEntry {
    public String Title;
    public String Desc;
    public String PicUrl;
    public String DataPath;
    public String KeyID;

    public CommonListEntry() {
    }

    /**
     * The parameter order is title, dataPath, keyId, picUrl, desc, which is not the field order.
     */
    public CommonListEntry(String title, String dataPath, String keyId, String picUrl,
            String desc) {
        this.Title = title;
        this.DataPath = dataPath;
        this.KeyID = keyId;
        this.PicUrl = picUrl;
        this.Desc = desc;
    }
}
