// Replaces com.arthur.rollout.model.RolloutBDInfo (the rollout image preview library), which the registry
// does not serve: the bounds of the view that the preview grows out of.
package com.arthur.rollout.model;

import java.io.Serializable;

public class RolloutBDInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public float x;
    public float y;
    public float width;
    public float height;
}
