package JavaCode.Object;

public class Potion extends MainItem {
}
