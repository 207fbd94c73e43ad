/*
 * Holds the label tree reply: one DataBean with a list of TagsData groups, each a group name with
 * an array of label strings.
 */
package com.dallelin.pay.network.entity;

import com.dallelin.pay.refactor.entity.gson.JsonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /card/tag/list: the label groups with their labels.
 */
public class LabelList extends JsonEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until set, so walking the groups needs null checks on both data and tagsData.
         */
        private List<TagsData> tagsData;

        public List<TagsData> getTagsData() {
            return tagsData;
        }

        public void setTagsData(List<TagsData> tagsData) {
            this.tagsData = tagsData;
        }

        public static class TagsData implements Serializable {
            private String name;
            /**
             * subTag is an array, not a list, and the getter returns that array itself, so writing
             * into it changes this group.
             */
            private String[] subTag;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String[] getSubTag() {
                return subTag;
            }

            public void setSubTag(String[] subTag) {
                this.subTag = subTag;
            }
        }
    }
}
