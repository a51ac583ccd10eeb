// Replaces com.arthur.rollout.model.RolloutInfo (the rollout image preview library), which the registry does
// not serve: one image to preview.
package com.arthur.rollout.model;

import java.io.Serializable;

public class RolloutInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String url;
    public int width;
    public int height;
}
