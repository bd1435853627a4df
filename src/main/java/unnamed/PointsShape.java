/*
 * Holds one fixed table of 13 coordinate pairs and passes it to the MatrixHolder constructor, with
 * a single shared instance created when the class loads. Some values are above 1.
 */
package unnamed;

public class PointsShape extends MatrixHolder {

    /**
     * Each row holds two floats; the table is shared by the class and not copied here.
     */
    private static final float points[][] = {
            {0.80662984F, 0.110497236F},
            {0.50276244F, 0.110497236F},
            {0.50276244F, 0.110497236F},
            {0.50276244F, 0.110497236F},
            {0.39779004F, 0.43093923F},
            {0.39779004F, 0.43093923F},
            {0.39779004F, 0.43093923F},
            {0.5359116F, 0.3646409F},
            {0.80110496F, 0.46961325F},
            {0.80110496F, 0.71270716F},
            {0.77348065F, 1.0110497F},
            {0.3756906F, 1.0939226F},
            {0.24861878F, 0.8508287F}};

    /**
     * Created eagerly when the class is initialized, so getInstance always returns this same
     * object.
     */
    private static PointsShape instance = new PointsShape();

    public static PointsShape getInstance() {
        return instance;
    }

    /**
     * Protected rather than private, so subclasses can still call it.
     */
    protected PointsShape() {
        super(points);
    }

}
