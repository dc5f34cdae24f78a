/*
 * Immutable IPlayerVolume built through the nested Builder, whose two fields start at 1.0, so a
 * channel that isn't set plays at full volume.
 */
package dradelor.sdk.support.player.manager.volume;

/**
 * A player volume; full on both channels unless set.
 */
public class PlayerVolumeModel implements IPlayerVolume {
    private final float leftVolume;
    private final float rightVolume;

    private PlayerVolumeModel(Builder builder) {
        this.leftVolume = builder.leftVolume;
        this.rightVolume = builder.rightVolume;
    }

    @Override
    public float getLeftVolume() {
        return leftVolume;
    }

    @Override
    public float getRightVolume() {
        return rightVolume;
    }

    public static class Builder {
        private float leftVolume = 1.0f;
        private float rightVolume = 1.0f;

        /**
         * Stores the value exactly as given; nothing here limits it to 0..1, so 1.5 stays 1.5.
         */
        public Builder setLeftVolume(float leftVolume) {
            this.leftVolume = leftVolume;
            return this;
        }

        public Builder setRightVolume(float rightVolume) {
            this.rightVolume = rightVolume;
            return this;
        }

        /**
         * Each build takes a snapshot of the builder, so later setter calls change only later
         * builds.
         */
        public PlayerVolumeModel build() {
            return new PlayerVolumeModel(this);
        }
    }
}
