/*
 * Holds the material library: categories (id, name, thumb), which CardPagerAdapter turns into
 * cards, and material items. Each item has an id, title, content, create_time, share_num and a
 * list of image strings.
 */
package com.quanonor.bean;

import java.util.List;

/** get_material_library, as MaterialFragment reads it */
public class MaterialClassBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * CardPagerAdapter takes a list of this element type and reads its size, so pass it a
         * non-null list.
         */
        private List<CategoriesBean> categories;
        private MaterialBean material;

        public List<CategoriesBean> getCategories() {
            return categories;
        }

        public MaterialBean getMaterial() {
            return material;
        }

        public static class CategoriesBean {

            private String id;
            private String name;
            private String thumb;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getThumb() {
                return thumb;
            }
        }

        public static class MaterialBean {

            private List<ItemsBean> items;

            public List<ItemsBean> getItems() {
                return items;
            }

            public static class ItemsBean {

                private String id;
                private String title;
                private String content;
                /**
                 * create_time and share_num are Strings; parse them before comparing or counting.
                 */
                private String create_time;
                private String share_num;
                /**
                 * May be null or empty; an item without images still has its title and content.
                 */
                private List<String> images;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public String getShare_num() {
                    return share_num;
                }

                public List<String> getImages() {
                    return images;
                }
            }
        }
    }
}
