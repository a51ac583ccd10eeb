// Replaces com.github.gzuliyujiang.wheelpicker.entity.CountyEntity (AndroidPicker's WheelPicker), which
// the registry does not serve.
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity {

    private final String name;

    public CountyEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
