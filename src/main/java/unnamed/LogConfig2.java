/*
 * Immutable logging settings: a level and whether logging stays on in release builds, with value
 * equality, hashing and a readable form. The bitmask constructor fills in defaults for absent
 * fields: level 3 and release logging off.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@Data
public final class LogConfig2 {
    public final int level;

    public final boolean isEnabledForReleaseBuild;

    // Deserialization constructor: bits of seenFields tell which values were present.
    public LogConfig2(int seenFields, int level, boolean isEnabledForReleaseBuild) {
        // Bit 1 marks the level as present. For example, seenFields = 2 gives level 3 and takes
        // the release flag from the argument.
        this.level = (seenFields & 1) == 0 ? 3 : level;
        if ((seenFields & 2) == 0) {
            this.isEnabledForReleaseBuild = false;
            return;
        }
        this.isEnabledForReleaseBuild = isEnabledForReleaseBuild;
    }

    public LogConfig2(int level, boolean isEnableForReleaseBuild) {
        this.level = level;
        this.isEnabledForReleaseBuild = isEnableForReleaseBuild;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LogConfig2)) {
            return false;
        } else {
            LogConfig2 otherConfig = (LogConfig2)other;
            if (this.level != otherConfig.level) {
                return false;
            } else {
                return this.isEnabledForReleaseBuild == otherConfig.isEnabledForReleaseBuild;
            }
        }
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, combined here
        // with the level times 31.
        return (this.level * 31 + (this.isEnabledForReleaseBuild ? 1231 : 1237));
    }

    @Override
    public final String toString() {
        // The printed name is LogConfig, which differs from the class name.
        return "LogConfig(level=" + this.level + ", isEnabledForReleaseBuild=" + this.isEnabledForReleaseBuild + ")";
    }

    @NotNull
    public static final InitConfigSerializerHolder Companion = new InitConfigSerializerHolder();
}
