/*
 * Holds one snowflake: position and rotation angle are mutable, while size, fall speed, sway and
 * rotation speed stay fixed. Equality, hash and text form all cover the same seven fields.
 */
package christmas;

public final class Snowflake {
    /**
     * X, y and angle change in place, and equals and hashCode include them, so a flake's hash
     * changes whenever it moves.
     */
    public float x;
    public float y;
    public final float radius;
    public final float speed;
    public final float sway;
    public float angle;
    public final float rotationSpeed;

    public Snowflake(float x, float y, float radius, float speed, float sway, float angle, float rotationSpeed) {

        this.x = x;
        this.y = y;
        this.radius = radius;
        this.speed = speed;
        this.sway = sway;
        this.angle = angle;
        this.rotationSpeed = rotationSpeed;
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Snowflake)) return false;

        Snowflake other = (Snowflake) obj;

        // Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return Float.compare(this.x, other.x) == 0 && Float.compare(this.y, other.y) == 0 && Float.compare(
                this.radius, other.radius) == 0 && Float.compare(this.speed, other.speed) == 0 && Float.compare(
                this.sway, other.sway) == 0 && Float.compare(this.angle, other.angle) == 0 && Float.compare(
                this.rotationSpeed, other.rotationSpeed) == 0;


    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31 and adds the last one without
        // multiplying; if all seven fields are 0, the hash is 0.
        int hash = Float.hashCode(x) * 31;
        hash = (hash + Float.hashCode(y)) * 31;
        hash = (hash + Float.hashCode(radius)) * 31;
        hash = (hash + Float.hashCode(speed)) * 31;
        hash = (hash + Float.hashCode(sway)) * 31;
        hash = (hash + Float.hashCode(angle)) * 31;
        return Float.hashCode(rotationSpeed) + hash;

    }

    @Override
    public final String toString() {
        return new StringBuilder("Snowflake(x=").append(this.x).append(", y=").append(this.y)
                .append(", radius=").append(this.radius).append(", speed=").append(this.speed).append(", sway=")
                .append(this.sway).append(", angle=").append(this.angle).append(", rotationSpeed=")
                .append(rotationSpeed).append(')').toString();
    }
}
