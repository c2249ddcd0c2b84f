/*
 * Gson model for the material library reply. The nested private classes follow data.material.items
 * so that getData can reach the item list, returning null when data or material is absent.
 * DataBean holds one item's title, content, thumbnail and image list, and has no setters, so only
 * deserialization fills it.
 */
package com.quanonor.bean;

import java.util.List;

/**
 * get_material_library, as MaterialActivity reads it: the same reply as MaterialClassBean
 * ({data:{categories:[...], material:{items:[...]}}}); getData() gives the items.
 */
public class MaterialBean {

    private LibraryBean data;

    public List<DataBean> getData() {
        return data == null || data.material == null ? null : data.material.items;
    }

    static class LibraryBean {
        ItemsList material;
    }

    static class ItemsList {
        List<DataBean> items;
    }

    public static class DataBean {

        private String title;
        private String content;
        private String thumb;
        private List<String> images;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getThumb() {
            return thumb;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
