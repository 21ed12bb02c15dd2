package com.moxie.client.model;

/**
 * Replacement for the data-authorisation SDK's title-bar settings (the SDK is not served here).
 * The stand-in shows no UI, so the values are only kept.
 */
public class TitleParams {

    private final int titleColor;
    private final int backgroundColor;
    private final boolean immersedEnable;

    private TitleParams(Builder builder) {
        titleColor = builder.titleColor;
        backgroundColor = builder.backgroundColor;
        immersedEnable = builder.immersedEnable;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isImmersedEnable() {
        return immersedEnable;
    }

    public static class Builder {
        private int titleColor;
        private int backgroundColor;
        private boolean immersedEnable;

        public Builder titleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder immersedEnable(boolean enable) {
            immersedEnable = enable;
            return this;
        }

        public TitleParams build() {
            return new TitleParams(this);
        }
    }
}
