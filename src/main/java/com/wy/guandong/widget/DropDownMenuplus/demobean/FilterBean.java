package com.wy.guandong.widget.DropDownMenuplus.demobean;

import java.util.ArrayList;

/**
 * All the entries a filter menu offers: the place tree, two price grids, the room-layout grid and
 * the three grids of the "more" panel.
 */
public class FilterBean {
    private ArrayList<ProvinceBean> province;
    private ArrayList<InstitutionPriceBean> price;
    private ArrayList<InstitutionPriceBean> price2;
    private ArrayList<InstitutionHuxingBean> huxing;
    private ArrayList<InstitutionObject> object;
    private ArrayList<PlaceProperty> property;
    private ArrayList<Bed> bed;

    public ArrayList<ProvinceBean> getProvince() {
        return province;
    }

    public void setProvince(ArrayList<ProvinceBean> province) {
        this.province = province;
    }

    public ArrayList<InstitutionPriceBean> getPrice() {
        return price;
    }

    public void setPrice(ArrayList<InstitutionPriceBean> price) {
        this.price = price;
    }

    public ArrayList<InstitutionPriceBean> getPrice2() {
        return price2;
    }

    public void setPrice2(ArrayList<InstitutionPriceBean> price2) {
        this.price2 = price2;
    }

    public ArrayList<InstitutionHuxingBean> getHuxing() {
        return huxing;
    }

    public void setHuxing(ArrayList<InstitutionHuxingBean> huxing) {
        this.huxing = huxing;
    }

    public ArrayList<InstitutionObject> getObject() {
        return object;
    }

    public void setObject(ArrayList<InstitutionObject> object) {
        this.object = object;
    }

    public ArrayList<PlaceProperty> getProperty() {
        return property;
    }

    public void setProperty(ArrayList<PlaceProperty> property) {
        this.property = property;
    }

    public ArrayList<Bed> getBed() {
        return bed;
    }

    public void setBed(ArrayList<Bed> bed) {
        this.bed = bed;
    }

    /**
     * An entry of the area grid; its text is the type.
     */
    public static class InstitutionObject {
        private int id;
        private String type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * An entry of the property-type grid.
     */
    public static class PlaceProperty {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * An entry of the feature grid.
     */
    public static class Bed {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Kind of place. The screens keep lists of it; no panel shows it.
     */
    public static class InstitutionPlace {
    }

    /**
     * Feature of a place. The screens keep lists of it; no panel shows it.
     */
    public static class InstitutionFeature {
    }
}
