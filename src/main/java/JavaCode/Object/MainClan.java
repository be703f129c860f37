package JavaCode.Object;

public class MainClan {
}
