/*
 * Describes a menu with a version_id. Each top-level entry has an index, text, type, value, an
 * expandable flag and a child list. Each child has the same fields minus expandable and child, so
 * the tree is at most two levels deep.
 */
package com.quanonor.bean;

import java.util.List;

/** getCustom_Menu; its data is also the PopMenuLayout config ({menus:[{index, text, expandable, child}]}) */
public class MenuBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String version_id;
        private List<MenusBean> menus;

        public String getVersion_id() {
            return version_id;
        }

        public List<MenusBean> getMenus() {
            return menus;
        }

        public static class MenusBean {

            /**
             * index is a String here and in ChildBean, so ordering by it is textual unless it is
             * parsed.
             */
            private String index;
            /**
             * This is a primitive boolean, so it reads false when the key is missing; child can
             * still be non-null in that case.
             */
            private boolean expandable;
            private String type;
            private String value;
            private String text;
            private List<ChildBean> child;

            public String getIndex() {
                return index;
            }

            public boolean isExpandable() {
                return expandable;
            }

            public String getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public String getText() {
                return text;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public static class ChildBean {

                private String index;
                private String type;
                private String value;
                private String text;

                public String getIndex() {
                    return index;
                }

                public String getType() {
                    return type;
                }

                public String getValue() {
                    return value;
                }

                public String getText() {
                    return text;
                }
            }
        }
    }
}
