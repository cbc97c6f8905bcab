package app.ports;

public class Ports {

    public static int PRIMARY_PORT = 40000;
    public static int TERTIARY_PORT = 40003;
    public static int SECONDARY_PORT = 40002;

}
