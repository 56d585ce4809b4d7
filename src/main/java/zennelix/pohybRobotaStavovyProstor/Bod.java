package zennelix.pohybRobotaStavovyProstor;

/**
 * Bod mrizky mapy robota. Rovnost a hash jsou dany jen souradnicemi, takze na nich stoji rovnost
 * StavRobota i vsechna hledani v open a closed.
 */
public class Bod {

    public int x;
    public int y;

    public Bod(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Bod)) {
            return false;
        }
        Bod bod = (Bod) o;
        return bod.x == x && bod.y == y;
    }

    @Override
    public int hashCode() {
        return 31 * x + y;
    }

    @Override
    public String toString() {
        return "[X = " + x + ", Y = " + y + "]";
    }
}
