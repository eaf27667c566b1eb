package bvh.fry;

import java.awt.geom.Point2D;

class BotUtils implements Constanten {

    /**
     * Heading from o1 to o2 with 0 pointing north and growing clockwise: a point due east gives
     * π/2.
     */
    public static double bepaalRichting(Point2D.Double o1, Point2D.Double o2) {
        return Math.atan2(o2.x - o1.x, o2.y - o1.y);//omgekeerde x en y: richting 0 wijst naar boven, zoals in Robocode
    }
    
    
    public static Point2D.Double projecteerPositie(Point2D.Double start, double richting, double straal){
        return new Point2D.Double(start.x+straal*Math.sin(richting), start.y+straal*Math.cos(richting));
    }

    /**
     * Clamps waarde into [min, max]; if min > max the result is min.
     */
    public static int maxMin(int waarde, int min, int max) {
        return Math.max(min, Math.min(max, waarde));
    }

    public static double maxMin(double waarde, double min, double max) {
        return Math.max(min, Math.min(max, waarde));
    }

    /**
     * Robocode bullet speed: power 3 gives 11, power 0.1 gives 19.7.
     */
    public static double berekenKogelSnelheid(double Kogelkracht) {
        return 20.0 - 3.0 * Kogelkracht;
    }

    /**
     * Least power that kills a target with this energy: 10 gives 2, 12 gives 7/3, 16 gives 3; 0
     * gives 0.1.
     */
    public static double berekenMinimumVuurkracht(double energie) {
        return energie == 0 ? 0.1 : (energie <= 4.0 ? energie / 4 : (energie + 2) / 6);
    }

}
