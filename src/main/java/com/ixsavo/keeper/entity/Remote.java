package com.ixsavo.keeper.entity;

/**
 * A saved remote: device type (0 air, 1 TV, 2 water heater, 3 sound, 4 projector, 5 fan), the
 * title shown on the saved list and the brand id used to load models. id is the database row,
 * filled by RemoteDb.
 */
public class Remote {

    private long id;
    private int type;
    private String title;
    private String brandId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
