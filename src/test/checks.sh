#!/usr/bin/env bash
# Each check plays input into the game in a fresh game directory and reads what it prints.
cd "$(dirname "$0")/../.." && mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/cp || exit 1
cp=$PWD/target/classes:$(cat target/cp) passed=0 failed=0 box='box at 2,226 width 200: ' hint='text Tab: chat at 4,228 color 888888' nl=$'\n'
game() { java -cp "$cp" net.fabricmc.loader.impl.launch.knot.KnotClient "$@" 2>&1; }
check() { if (cd "$(mktemp -d)" && eval "$2"); then ((passed++)); else ((failed++)); echo "FAILED: $1"; fi; }
check settings 'jshell -q --class-path "$cp" - <<<"var c = com.velvarix.VelvaRix.config; c.offsetX = 10; c.width = 120; com.velvarix.VelvaRix.saveConfig();" && [[ $(game) == "box at 10,226 width 120: "* ]]'
check box '[[ $(game) == "$box$nl$hint" ]]'
check chat '[[ $(game +TAB " hello world " +ENTER) == *"${nl}chat: hello world$nl"* ]]'
check command '[[ $(game +TAB "/time set day" +ENTER) == *"packet: class_7472[command=time set day]"* ]]'
check escape 'out=$(game +TAB abc +ESCAPE +ENTER) && [[ $out != *chat:* && $out == *"$box$nl$hint" ]]'
check "game typing" '[[ $(game x) == *"game got x"* ]]'
check "unreadable settings" 'mkdir config && echo x > config/velvarix.json && [[ $(game) == "$box"* ]]'
check "blank text" '[[ $(game +TAB "  " +ENTER) != *chat:* ]]'
echo "$passed passed, $failed failed"
((failed == 0))
