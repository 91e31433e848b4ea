package balloon;

/**
 * Resource ids used by the balloon.
 */
public abstract class BalloonAnimationIds {
    /**
     * Nine consecutive resource ids in ascending order, held in a public array.
     */
    public static final int[] animationIds = new int[] {
        2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699,
        2130968700, 2130968701
    };
}
