package com.velmefen.fastvpn.admob;

/**
 * Look of a TemplateView; the screens use the default one.
 */
public class NativeTemplateStyle {

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
