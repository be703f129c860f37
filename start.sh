#!/usr/bin/env bash
# The start command (README): builds the game, then runs it under Robolectric as a device would,
# with the stand-in server from stubs/server (started unless one already listens on the port of
# src/main/assets/server.properties). It reads tap/drag/key/text/wait/shot/quit lines on stdin.
set -euo pipefail
cd "$(dirname "$0")"
out=${BUILD_DIR:-$PWD/target}
mvn -q -B -ntp -Dbuild.dir="$out" test-compile dependency:build-classpath -Dmdep.outputFile="$out/cp.txt" -Dmdep.includeScope=test </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -cp "$out/test-classes:$out/classes:$(cat "$out/cp.txt")" com.dorverio.onepiece.Start
