package com.velmefen.fastvpn.bean;

/**
 * One row of the server list: flag image, server name and delay in ms.
 */
public class FVServerBean {
    private int image;
    private String name;
    private int delay;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
}
