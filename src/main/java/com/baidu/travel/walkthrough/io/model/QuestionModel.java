package com.baidu.travel.walkthrough.io.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Questions with their answers; the list page shows them as entries titled by the question.
 */
public class QuestionModel {
    public String TypeName;
    public List<QA> Infolist = new ArrayList<QA>();

    public static class QA {
        public String Question;
        public String Answer;
    }

    /**
     * Each QA becomes one entry, in order, with the question as Title and the answer as Desc.
     * DataPath, KeyID and PicUrl stay null.
     */
    public CommonListModel convertToList() {
        CommonListModel list = new CommonListModel();
        list.TypeName = TypeName;
        for (QA qa : Infolist) {
            CommonListEntry entry = new CommonListEntry();
            entry.Title = qa.Question;
            entry.Desc = qa.Answer;
            list.Infolist.add(entry);
        }
        return list;
    }
}
