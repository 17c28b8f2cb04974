package model;

import java.util.Map;

public final class FieldSpec implements F2.c {
    public final String name;
    public final Map properties;

    public FieldSpec(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
