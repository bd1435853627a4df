package unnamed;

/**
 * Holds a float matrix whose rows are taken in groups of three.
 */
public abstract class MatrixHolder {
    protected float[][] matrix = null;

     protected MatrixHolder(float[][] matrix){

        this.matrix = matrix;
        // A null matrix throws NullPointerException here.
        int dataLength = matrix.length;
        // Rounds up to whole groups of three: 7 rows give 3.
        int countBand= (dataLength+ 2) / 3;

    }
    public float[][] getMatrix() {
        return matrix;
    }

}
