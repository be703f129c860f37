package JavaCode.Eff;

public class MainEffect {
}
