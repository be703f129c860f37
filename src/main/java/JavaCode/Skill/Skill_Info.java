package JavaCode.Skill;

public class Skill_Info {
}
