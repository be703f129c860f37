package JavaCode.Object;

public class ItemBoat extends MainItem {
}
